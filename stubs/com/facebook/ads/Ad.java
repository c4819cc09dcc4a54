// Stand-in for Audience Network (an ad service, not rebuilt here): an ad, as the listeners receive it.
package com.facebook.ads;

public interface Ad {}
