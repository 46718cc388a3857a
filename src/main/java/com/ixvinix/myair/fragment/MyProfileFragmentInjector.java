/*
 * Static setters that write an ImageWriter, a Gson instance and a ViewModelProvider.Factory into a
 * MyProfileFragment's fields; each is a plain assignment, so the calls can come in any order and
 * the last one wins.
 */
package com.ixvinix.myair.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.ixvinix.myair.ui.util2.ImageWriter;

public final class MyProfileFragmentInjector {
    public static void injectProfile(MyProfileFragment myProfileFragment, ImageWriter imageWriter) {
        myProfileFragment.fileUtil = imageWriter;
    }

    public static void injectClient(MyProfileFragment myProfileFragment, Gson gson) {
        myProfileFragment.gson = gson;
    }

    public static void injectViewModelFactory(MyProfileFragment myProfileFragment, ViewModelProvider.Factory factory) {
        myProfileFragment.viewModelFactory = factory;
    }
}
