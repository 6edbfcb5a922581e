/*
 * An empty class with no fields or methods, so its instances carry no state.
 */
package com.ixravio.descentegym.vo;

public class FeedItem {
}
