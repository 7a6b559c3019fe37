package app.shared.framework.header.menu;

/**
 * One item of the header's right-hand menu. UIHelper draws a TEXT item from text (or titleRes) and
 * an IMAGE item from iconRes, and gives the created view the id, which onMenuClick receives.
 */
public class HeadMenu {
    public MenuType type;
    /**
     * String resource of a TEXT item; used when text is null.
     */
    public int titleRes;
    /**
     * Text of a TEXT item given at run time.
     */
    public String text;
    /**
     * View id of the created menu view.
     */
    public int id;
    /**
     * Drawable of an IMAGE item; 0 draws nothing.
     */
    public int iconRes;
    /**
     * Drawable of an IMAGE item in its selected state; 0 keeps iconRes.
     */
    public int selectedIconRes;
}
