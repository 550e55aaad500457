// Stand-in of the platform: gives the path of the home page.
package com.dalvovel.server;

public interface HomePageResolver {

	String getHomePage();
}
