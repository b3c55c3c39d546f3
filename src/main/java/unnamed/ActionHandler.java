package unnamed;

/** Handles an action the server sends, such as opening a web page. */
public abstract class ActionHandler {
    public abstract boolean openWebPage(android.content.Context context, String json);
}
