/*
 * Subclass of the library's com.bumptech.glide.i that keeps fluent chains typed as
 * ImageRequestBuilder2. Every public method calls the superclass method of the same name with its
 * arguments unchanged and in the same order, then casts the result back to this class. A chain
 * such as k(...).b0(w, h).f(...) therefore stays on ImageRequestBuilder2 from start to finish.
 * ImageRequestManager is the only shown creator, through its c method. If a superclass method ever
 * hands back an object of another type, the cast throws ClassCastException at that call.
 */
package com.soltelin.gaffl.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.j;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

public class ImageRequestBuilder2 extends com.bumptech.glide.i implements Cloneable
{
	/**
	 * Package-private, so only code in com.soltelin.gaffl.tools, such as ImageRequestManager, can
	 * construct it.
	 */
	ImageRequestBuilder2( com.bumptech.glide.c glide, j requestManager, Class transcodeClass, Context context )
	{
		// All four arguments go straight to the superclass. ImageRequestManager.c supplies its
		// inherited fields a and b as the first and last arguments and passes itself as the
		// second.
		super( glide, requestManager, transcodeClass, context );
	}

	public ImageRequestBuilder2 o0( Resources.Theme theme )
	{
		return (ImageRequestBuilder2)super.o0( theme );
	}

	public ImageRequestBuilder2 W0( float sizeMultiplier )
	{
		return (ImageRequestBuilder2)super.W0( sizeMultiplier );
	}

	public ImageRequestBuilder2 p0( com.bumptech.glide.load.i transformation )
	{
		return (ImageRequestBuilder2)super.p0( transformation );
	}

	public ImageRequestBuilder2 X0( com.bumptech.glide.k transitionOptions )
	{
		return (ImageRequestBuilder2)super.X0( transitionOptions );
	}

	public ImageRequestBuilder2 u0( boolean isEnabled )
	{
		return (ImageRequestBuilder2)super.u0( isEnabled );
	}

	public ImageRequestBuilder2 v0( com.bumptech.glide.request.f listener )
	{
		return (ImageRequestBuilder2)super.v0( listener );
	}

	public ImageRequestBuilder2 a( com.bumptech.glide.request.a requestOptions )
	{
		return (ImageRequestBuilder2)super.a( requestOptions );
	}

	/**
	 * The class declares Cloneable, and super.clone() produces the copy. The cast holds only while
	 * that copy keeps this runtime class.
	 */
	public ImageRequestBuilder2 clone()
	{
		return (ImageRequestBuilder2)super.clone();
	}

	public ImageRequestBuilder2 e( Class resourceClass )
	{
		return (ImageRequestBuilder2)super.e( resourceClass );
	}

	public ImageRequestBuilder2 f( com.bumptech.glide.load.engine.h diskCacheStrategy )
	{
		return (ImageRequestBuilder2)super.f( diskCacheStrategy );
	}

	public ImageRequestBuilder2 i()
	{
		return (ImageRequestBuilder2)super.i();
	}

	public ImageRequestBuilder2 j( DownsampleStrategy downsampleStrategy )
	{
		return (ImageRequestBuilder2)super.j( downsampleStrategy );
	}

	public ImageRequestBuilder2 k( int resourceId )
	{
		return (ImageRequestBuilder2)super.k( resourceId );
	}

	public ImageRequestBuilder2 l( Drawable drawable )
	{
		return (ImageRequestBuilder2)super.l( drawable );
	}

	public ImageRequestBuilder2 J0( com.bumptech.glide.request.f f )
	{
		return (ImageRequestBuilder2)super.J0( f );
	}

	public ImageRequestBuilder2 K0( Bitmap bitmap )
	{
		return (ImageRequestBuilder2)super.K0( bitmap );
	}

	public ImageRequestBuilder2 L0( Uri uri )
	{
		return (ImageRequestBuilder2)super.L0( uri );
	}

	public ImageRequestBuilder2 M0( File file )
	{
		return (ImageRequestBuilder2)super.M0( file );
	}

	public ImageRequestBuilder2 N0( Integer resourceId )
	{
		return (ImageRequestBuilder2)super.N0( resourceId );
	}

	/**
	 * Accepts any Object and passes it on unchanged; the typed overloads L0 to P0 follow the same
	 * delegate-and-cast pattern.
	 */
	public ImageRequestBuilder2 O0( Object model )
	{
		return (ImageRequestBuilder2)super.O0( model );
	}

	public ImageRequestBuilder2 P0( String string )
	{
		return (ImageRequestBuilder2)super.P0( string );
	}

	/**
	 * The no-argument methods T, V, W and X have nothing to pass on; they exist only to narrow the
	 * return type.
	 */
	public ImageRequestBuilder2 T()
	{
		return (ImageRequestBuilder2)super.T();
	}

	public ImageRequestBuilder2 V()
	{
		return (ImageRequestBuilder2)super.V();
	}

	public ImageRequestBuilder2 W()
	{
		return (ImageRequestBuilder2)super.W();
	}

	public ImageRequestBuilder2 X()
	{
		return (ImageRequestBuilder2)super.X();
	}

	/**
	 * Both ints are forwarded in the order width then height, so swapping them at a call site is
	 * not caught here.
	 */
	public ImageRequestBuilder2 b0( int width, int height )
	{
		return (ImageRequestBuilder2)super.b0( width, height );
	}

	public ImageRequestBuilder2 c0( int resourceId )
	{
		return (ImageRequestBuilder2)super.c0( resourceId );
	}

	public ImageRequestBuilder2 d0( Drawable drawable )
	{
		return (ImageRequestBuilder2)super.d0( drawable );
	}

	public ImageRequestBuilder2 e0( Priority priority )
	{
		return (ImageRequestBuilder2)super.e0( priority );
	}

	public ImageRequestBuilder2 k0( com.bumptech.glide.load.e option, Object value )
	{
		return (ImageRequestBuilder2)super.k0( option, value );
	}

	public ImageRequestBuilder2 l0( com.bumptech.glide.load.c signature )
	{
		return (ImageRequestBuilder2)super.l0( signature );
	}

	public ImageRequestBuilder2 m0( float sizeMultiplier )
	{
		return (ImageRequestBuilder2)super.m0( sizeMultiplier );
	}

	public ImageRequestBuilder2 n0( boolean skipMemoryCache )
	{
		return (ImageRequestBuilder2)super.n0( skipMemoryCache );
	}
}
