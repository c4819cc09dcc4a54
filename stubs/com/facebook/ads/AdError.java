// Stand-in for Audience Network (an ad service, not rebuilt here): an error, as the listeners receive it.
package com.facebook.ads;

public class AdError {}
