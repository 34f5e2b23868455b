// Stand-in for Facebook Audience Network's Ad: the loaded-ad type its listeners receive.
package com.facebook.ads;

public interface Ad {
}
