package com.dg.livewallpaper.rainy.waterdrop;

/**
 * One clock face in Face2Activity's list: its thumbnail, whether it is the chosen face, and
 * whether it is free without the purchase.
 */
public class WallpaperItem {
    public int image;
    public boolean selected;
    public boolean unlocked;

    public WallpaperItem(int image, boolean selected, boolean unlocked) {
        this.image = image;
        this.selected = selected;
        this.unlocked = unlocked;
    }
}
