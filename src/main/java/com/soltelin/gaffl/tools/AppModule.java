package com.soltelin.gaffl.tools;

/*
 *
 *  The global module to modify Glide functionality throughout the app.
 *
 */
public class AppModule extends com.bumptech.glide.module.AppGlideModule { }
