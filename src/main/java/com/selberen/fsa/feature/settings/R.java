package com.selberen.fsa.feature.settings;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        
        public static final int eye_off = 2131165353;}}
