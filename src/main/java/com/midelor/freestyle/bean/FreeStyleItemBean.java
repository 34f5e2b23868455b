package com.midelor.freestyle.bean;

import java.io.Serializable;

/**
 * One item of a free-style clock layout; it travels in intents as the "item_name" extra.
 */
public final class FreeStyleItemBean implements Serializable {
}
