/*
 * Holds the ordered list of chosen image paths with a maxCount limit, and posts a
 * SelectionChangedEvent on the default EventBus after each change. It is Serializable so a whole
 * selection can travel in an Intent extra, as PhotoViewerActivity does.
 */
package com.vc.android.photoup;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoSelection implements Serializable {

	public static final String[] STATUS_TEXTS = { "添加图片信息", "已经上传", "上传失败" };

	private ArrayList<String> selectedPaths;
	private int maxCount;

	public PhotoSelection(int maxCount) {
		this.selectedPaths = new ArrayList<String>();
		this.maxCount = maxCount;
	}

	public boolean isSelected(String path) {
		return selectedPaths.contains(path);
	}

	/**
	 * A duplicate path is ignored and posts no event; adding does not check isFull, so callers
	 * must.
	 */
	public void addPhoto(String path) {
		if (selectedPaths.contains(path)) {
			return;
		}
		selectedPaths.add(path);
		// The event holds this live list itself, so receivers see later changes as well.
		postEvent(new SelectionChangedEvent(selectedPaths));
	}

	/**
	 * Posts an event even when path was not in the list.
	 */
	public void removePhoto(String path) {
		selectedPaths.remove(path);
		postEvent(new SelectionChangedEvent(selectedPaths));
	}

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
     */
    public void removeAt(int index){
        selectedPaths.remove(index);
        postEvent(new SelectionChangedEvent(selectedPaths));
    }

	public boolean isFull() {
		return selectedPaths.size() >= maxCount;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public int getCount() {
		return selectedPaths.size();
	}

	/**
	 * Returns the internal list, so edits made through it post no event.
	 */
	public ArrayList<String> getPaths() {
		return selectedPaths;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(selectedPaths.size()).append(" ");
		for (String path : selectedPaths) {
			sb.append(path).append("   ");
		}
		return sb.toString();
	}

	private void postEvent(Object event) {
		EventBus.getDefault().post(event);
	}

}
