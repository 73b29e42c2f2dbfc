package com.vc.android.photoup;

/**
 * One image bucket: its id, name, the path of its cover image and how many images it holds.
 */
public class PhotoAlbum {

	private String bucketId;
	private String name;
	private String coverPath;
	/**
	 * Starts at 1 for the image the album is created from.
	 */
	private int count = 1;

	public PhotoAlbum(String bucketId, String name, String coverPath) {
		this.bucketId = bucketId;
		this.name = name;
		this.coverPath = coverPath;
	}

	/**
	 * Call once for each further image; the first is already counted, so three images need two
	 * calls.
	 */
	public void increaseCount() {
		count++;
	}

	public String getBucketId() {
		return bucketId;
	}

	public String getName() {
		return name;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public int getCount() {
		return count;
	}
}
