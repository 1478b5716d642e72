/*
 * A widget holding a list of child widgets. reset empties the list before resetting itself, and
 * resetSolverVariables passes the same cache down to every child. resetChildren walks the tree
 * recursively.
 */
package app.layout;

import androidx.constraintlayout.core.Cache;

import java.util.ArrayList;

public class WidgetGroup extends Widget {
    public ArrayList<Widget> children = new ArrayList<>();

    @Override // app.layout.Widget
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override // app.layout.Widget
    public void resetSolverVariables(Cache cache) {
        super.resetSolverVariables(cache);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetSolverVariables(cache);
        }
    }

    /**
     * Recursion reaches only children that are themselves WidgetGroups; plain child widgets are
     * passed over.
     */
    public void resetChildren() {
        if (this.children != null) {
            int size = this.children.size();
            for (int i = 0; i < size; i++) {
                Widget widget = this.children.get(i);
                if (widget instanceof WidgetGroup) {
                    ((WidgetGroup) widget).resetChildren();
                }
            }
        }
    }
}
