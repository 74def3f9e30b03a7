package com.brinovia.meshsdk;

public final class R {
    private R() {
    }
}
