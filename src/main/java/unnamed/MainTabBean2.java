package unnamed;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

/**
 * One tab of the main screen: its title, its page and its icons when selected and not (the normal icon is also set
 * as the icon). A Java bean, read as properties, through its setters and as {@code title()}/{@code normalIcon()}.
 */
public class MainTabBean2 {
    private String title;
    private Fragment fragment;
    @DrawableRes
    private int selectedIcon;
    @DrawableRes
    private int normalIcon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(@DrawableRes int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int selectedIcon() {
        return selectedIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(@DrawableRes int normalIcon) {
        this.normalIcon = normalIcon;
    }

    public void setIcon(@DrawableRes int icon) {
        this.normalIcon = icon;
    }

    public int normalIcon() {
        return normalIcon;
    }
}
