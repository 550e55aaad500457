// Stand-in of the platform: the image and icon that the pages show.
package com.dalvovel.ui;

import org.springframework.stereotype.Component;

@Component
public class HtmlContentFilter {

	private String image;
	private String icon;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
