/*
 * Event posted by PhotoSelection, holding a reference to its live path list.
 */
package com.vc.android.photoup;

import java.util.ArrayList;

public class SelectionChangedEvent {

	private ArrayList<String> paths;

	public SelectionChangedEvent(ArrayList<String> paths) {
		this.paths = paths;
	}
}
