// Stand-in for Appnext's banner request: it carries nothing.
package com.appnext.banners;

public class BannerAdRequest {
}
