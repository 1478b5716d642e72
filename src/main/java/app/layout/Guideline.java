/*
 * A layout widget that stands for one guide line. It exposes a single anchor: top for orientation
 * 0, left for orientation 1. addToSolver places that anchor in the linear system by a fixed offset
 * from the parent's begin edge, by an offset back from its end edge, or as a fraction of the end.
 * Once the solver has run, updateFromSolver reads the anchor's value back and stretches the guide
 * across the parent at zero thickness. setAnchorMargin sets a final value and marks the guide
 * dirty, so the next addToSolver pins it to that value.
 */
package app.layout;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;

public class Guideline extends Widget {
    /**
     * Starts as the top anchor to match the default orientation of 0.
     */
    public ConstraintAnchor anchor = this.topAnchor;
    /**
     * Set by setAnchorMargin and cleared by addToSolver once the final value has been applied. It
     * is also what both isResolved methods report.
     */
    public boolean dirty;
    /**
     * -1 means unset for guideBegin, guideEnd and guidePercent. addToSolver checks them in that
     * order, so the first one that is set wins.
     */
    public int guideBegin = -1;
    public int guideEnd = -1;
    public float guidePercent = -1.0f;
    /**
     * 0 gives a horizontal guide placed by y; 1 gives a vertical guide placed by x.
     */
    public int orientation = 0;

    /**
     * The inherited anchor list is replaced by the single guide anchor, and every slot is filled
     * with it, so any slot lookup resolves to that one anchor.
     */
    public Guideline() {
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int length = this.anchorSlots.length;
        for (int i = 0; i < length; i++) {
            this.anchorSlots[i] = this.anchor;
        }
    }

    @Override // app.layout.Widget
    public boolean isResolvedHorizontally() {
        return this.dirty;
    }

    @Override // app.layout.Widget
    public boolean isResolvedVertically() {
        return this.dirty;
    }

    @Override // app.layout.Widget
    public void updateFromSolver(LinearSystem system, boolean optimize) {
        // A guide without a parent has nothing to span, so nothing is updated.
        if (this.parent == null) {
            return;
        }
        int position = system.getObjectVariableValue(this.anchor);
        // Vertical guide: x takes the solved position, and the guide is as tall as the parent with
        // zero width.
        if (this.orientation == 1) {
            this.x = position;
            this.y = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        // Horizontal guide: y takes the solved position, and the guide is as wide as the parent
        // with zero height.
        this.x = 0;
        this.y = position;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    @Override // app.layout.Widget
    public void addToSolver(LinearSystem system, boolean optimize) {
        // Without a container no constraints are added at all.
        Widget container = (WidgetContainer) this.parent;
        if (container == null) {
            return;
        }
        // Left/right edges and dimension 0 are the vertical-guide defaults. Orientation 0 swaps in
        // top/bottom and dimension 1. keepInsideParent holds only when the parent's behaviour
        // value in that dimension is 2.
        ConstraintAnchor begin = container.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor end = container.getAnchor(ConstraintAnchor.Type.RIGHT);
        boolean keepInsideParent = this.parent != null && this.parent.dimensionBehaviours[0] == 2;
        if (this.orientation == 0) {
            begin = container.getAnchor(ConstraintAnchor.Type.TOP);
            end = container.getAnchor(ConstraintAnchor.Type.BOTTOM);
            keepInsideParent = this.parent != null && this.parent.dimensionBehaviours[1] == 2;
        }
        // A dirty guide with a final value is fixed to that value, keeps only its containment
        // constraints, clears dirty and returns. A dirty guide without a final value falls through
        // to the offset rules.
        if (this.dirty) {
            if (this.anchor.hasFinalValue()) {
                SolverVariable guide = system.createObjectVariable(this.anchor);
                system.addEquality(guide, this.anchor.getFinalValue());
                if (this.guideBegin != -1) {
                    if (keepInsideParent) {
                        system.addGreaterThan(system.createObjectVariable(end), guide, 0, SolverVariable.STRENGTH_EQUALITY);
                    }
                } else if (this.guideEnd != -1 && keepInsideParent) {
                    SolverVariable endVariable = system.createObjectVariable(end);
                    system.addGreaterThan(guide, system.createObjectVariable(begin), 0, SolverVariable.STRENGTH_EQUALITY);
                    system.addGreaterThan(endVariable, guide, 0, SolverVariable.STRENGTH_EQUALITY);
                }
                this.dirty = false;
                return;
            }
        }
        if (this.guideBegin != -1) {
            SolverVariable guide = system.createObjectVariable(this.anchor);
            // guide = begin + guideBegin; for example, begin 0 and guideBegin 16 give 16.
            system.addEquality(guide, system.createObjectVariable(begin), this.guideBegin, SolverVariable.STRENGTH_FIXED);
            if (keepInsideParent) {
                system.addGreaterThan(system.createObjectVariable(end), guide, 0, SolverVariable.STRENGTH_EQUALITY);
            }
        } else if (this.guideEnd != -1) {
            SolverVariable guide = system.createObjectVariable(this.anchor);
            SolverVariable endVariable = system.createObjectVariable(end);
            // guide = end - guideEnd; for example, end 400 and guideEnd 50 give 350.
            system.addEquality(guide, endVariable, -this.guideEnd, SolverVariable.STRENGTH_FIXED);
            if (keepInsideParent) {
                system.addGreaterThan(guide, system.createObjectVariable(begin), 0, SolverVariable.STRENGTH_EQUALITY);
                system.addGreaterThan(endVariable, guide, 0, SolverVariable.STRENGTH_EQUALITY);
            }
        } else if (this.guidePercent != -1.0f) {
            SolverVariable guide = system.createObjectVariable(this.anchor);
            SolverVariable endVariable = system.createObjectVariable(end);
            float percent = this.guidePercent;
            // The row holds -1·guide + percent·end = 0, so guide = percent·end; for example, 0.25
            // of 800 gives 200. The begin edge does not enter this row.
            ArrayRow row = system.createRow();
            row.variables.put(guide, -1.0f);
            row.variables.put(endVariable, percent);
            system.addConstraint(row);
        }
    }

    @Override // app.layout.Widget
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        // Only the two ordinals matching the current orientation return the anchor (1 and 3 when
        // vertical, 2 and 4 when horizontal); every other type returns null.
        int ordinal = type.ordinal();
        if (ordinal == 1 || ordinal == 3) {
            if (this.orientation == 1) {
                return this.anchor;
            }
            return null;
        }
        if (ordinal == 2 || ordinal == 4) {
            if (this.orientation == 0) {
                return this.anchor;
            }
            return null;
        }
        return null;
    }

    @Override // app.layout.Widget
    public boolean allowedInBarrier() {
        return true;
    }

    /**
     * The margin becomes the anchor's final value, and it takes effect only on the next
     * addToSolver.
     */
    public void setAnchorMargin(int value) {
        this.anchor.setFinalValue(value);
        this.dirty = true;
    }

    /**
     * This is a no-op when the orientation is unchanged. Otherwise it swaps the anchor and
     * rebuilds the list and slots as the constructor does, while guideBegin, guideEnd and
     * guidePercent are kept.
     */
    public void setOrientation(int newOrientation) {
        if (this.orientation != newOrientation) {
            this.orientation = newOrientation;
            this.anchors.clear();
            if (this.orientation == 1) {
                this.anchor = this.leftAnchor;
            } else {
                this.anchor = this.topAnchor;
            }
            this.anchors.add(this.anchor);
            int length = this.anchorSlots.length;
            for (int i = 0; i < length; i++) {
                this.anchorSlots[i] = this.anchor;
            }
        }
    }
}
