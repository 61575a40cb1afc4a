package com.ixbetia.virtualengine;

public final class R {
}
