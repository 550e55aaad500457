// Stand-in of the platform: the style sheets that the index page links.
package com.dalvovel.ui;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class IndexPageFilter {

	private final List<String> styleSheets = new ArrayList<>();

	public void addStyleSheet(String styleSheet) {
		styleSheets.add(styleSheet);
	}

	public List<String> getStyleSheets() {
		return styleSheets;
	}
}
