package app.layout;

/**
 * The root container; a Guideline places itself between this container's sides.
 */
public class WidgetContainer extends WidgetGroup {
}
