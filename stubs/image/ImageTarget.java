// Stand-in for the Yandex Mobile Ads image target (SDK not served here): a marker type.
package image;

public interface ImageTarget {}
