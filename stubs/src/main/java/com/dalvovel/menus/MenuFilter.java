// Stand-in of the platform: decides whether a menu is shown.
package com.dalvovel.menus;

public interface MenuFilter {

	boolean isVisible(MenuRegistration m);

	Integer getWeight();
}
