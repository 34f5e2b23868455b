// Stand-in for a class of the ironSource/LevelPlay ad SDK (not served): an interstitial load
// request inside the SDK. Loads no ad.
package com.ironsource;

public class dn {
}
