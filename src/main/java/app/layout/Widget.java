package app.layout;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A box with four side anchors. A plain widget keeps the position and size it is given.
 */
public class Widget {
    public ConstraintAnchor leftAnchor = new ConstraintAnchor(null, ConstraintAnchor.Type.LEFT);
    public ConstraintAnchor topAnchor = new ConstraintAnchor(null, ConstraintAnchor.Type.TOP);
    public ConstraintAnchor rightAnchor = new ConstraintAnchor(null, ConstraintAnchor.Type.RIGHT);
    public ConstraintAnchor bottomAnchor = new ConstraintAnchor(null, ConstraintAnchor.Type.BOTTOM);
    /**
     * anchors holds left, top, right, bottom, but anchorSlots below holds left, right, top,
     * bottom. An index into one does not fit the other.
     */
    public ArrayList<ConstraintAnchor> anchors =
            new ArrayList<>(Arrays.asList(leftAnchor, topAnchor, rightAnchor, bottomAnchor));
    public ConstraintAnchor[] anchorSlots = {leftAnchor, rightAnchor, topAnchor, bottomAnchor};
    public Widget parent;
    public int x;
    public int y;
    public int width;
    public int height;
    // Per axis (0 horizontal, 1 vertical); 2 means the widget wraps its content on that axis.
    public int[] dimensionBehaviours = new int[2];

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Any other anchor type, such as baseline or center, gets null.
     */
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        switch (type) {
            case LEFT:
                return leftAnchor;
            case TOP:
                return topAnchor;
            case RIGHT:
                return rightAnchor;
            case BOTTOM:
                return bottomAnchor;
            default:
                return null;
        }
    }

    /**
     * The widget counts as resolved only when both sides on the axis have final values; one side
     * alone is not enough.
     */
    public boolean isResolvedHorizontally() {
        return leftAnchor.hasFinalValue() && rightAnchor.hasFinalValue();
    }

    public boolean isResolvedVertically() {
        return topAnchor.hasFinalValue() && bottomAnchor.hasFinalValue();
    }

    public boolean allowedInBarrier() {
        return true;
    }

    /**
     * Each side is pinned to the stored geometry; optimize is not read. Example: x 10 and width 50
     * pin left to 10 and right to 60.
     */
    public void addToSolver(LinearSystem system, boolean optimize) {
        system.addEquality(system.createObjectVariable(leftAnchor), x);
        system.addEquality(system.createObjectVariable(topAnchor), y);
        system.addEquality(system.createObjectVariable(rightAnchor), x + width);
        system.addEquality(system.createObjectVariable(bottomAnchor), y + height);
    }

    /**
     * x and y are read first because width and height are computed from them. Example: left 10 and
     * right 60 give width 50.
     */
    public void updateFromSolver(LinearSystem system, boolean optimize) {
        x = system.getObjectVariableValue(leftAnchor);
        y = system.getObjectVariableValue(topAnchor);
        width = system.getObjectVariableValue(rightAnchor) - x;
        height = system.getObjectVariableValue(bottomAnchor) - y;
    }

    /**
     * This clears the anchors, the parent, the geometry and both dimension behaviours back to 0.
     */
    public void reset() {
        for (ConstraintAnchor anchor : anchors) {
            anchor.reset();
        }
        parent = null;
        x = y = width = height = 0;
        Arrays.fill(dimensionBehaviours, 0);
    }

    /**
     * Only the anchors' solver variables are reset; position, size and parent stay.
     */
    public void resetSolverVariables(Cache cache) {
        for (ConstraintAnchor anchor : anchors) {
            anchor.resetSolverVariable(cache);
        }
    }
}
