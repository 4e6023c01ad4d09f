/*
 * Empty abstract class with no members and no behaviour.
 */
package com.dg.livewallpaper.rainy.waterdrop;

public abstract class EmptyStubFour {
}
