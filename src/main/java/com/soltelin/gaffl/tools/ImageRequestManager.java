/*
 * Subclass of the library's com.bumptech.glide.j that hands out ImageRequestBuilder2 instead of
 * the base builder. Its c method constructs the builder directly from the manager's inherited
 * fields. The other factory methods call the superclass and cast the result, so they work only
 * when the superclass returns an ImageRequestBuilder2. D normalises the options it is given before
 * they reach the superclass.
 */
package com.soltelin.gaffl.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.j;

import java.io.File;

public class ImageRequestManager extends j
{
	public ImageRequestManager( com.bumptech.glide.c glide, com.bumptech.glide.manager.j lifecycle, com.bumptech.glide.manager.o treeNode, Context context )
	{
		super( glide, lifecycle, treeNode, context );
	}

	protected void D(@NonNull com.bumptech.glide.request.g options )
	{
		// A GlideRequestOptions instance is passed through unchanged. Any other options are first
		// combined into a fresh GlideRequestOptions through a, and that result is passed on, so
		// the superclass never receives a bare options object.
		if ( options instanceof GlideRequestOptions )
			super.D( options );
		else
		super.D( new GlideRequestOptions().a( options ) );
	}

	@NonNull public ImageRequestBuilder2 c( @NonNull Class resourceClass )
	{
		// This is the one place a builder is created here. It passes this manager along with
		// fields a and b, which ImageRequestBuilder2's package-private constructor expects.
		return new ImageRequestBuilder2( a, this, resourceClass, b );
	}

	@NonNull public ImageRequestBuilder2 h()
	{
		// If the superclass returns any other builder type, the cast throws ClassCastException.
		return (ImageRequestBuilder2)super.h();
	}

	@NonNull public ImageRequestBuilder2 j()
	{
		return (ImageRequestBuilder2)super.j();
	}

	public ImageRequestBuilder2 u( Bitmap bitmap )
	{
		return (ImageRequestBuilder2)super.u( bitmap );
	}

	public ImageRequestBuilder2 v( Uri uri )
	{
		return (ImageRequestBuilder2)super.v( uri );
	}

	public ImageRequestBuilder2 w( File file )
	{
		return (ImageRequestBuilder2)super.w( file );
	}

	public ImageRequestBuilder2 x( Integer resourceId )
	{
		return (ImageRequestBuilder2)super.x( resourceId );
	}

	public ImageRequestBuilder2 y( String string )
	{
		return (ImageRequestBuilder2)super.y( string );
	}
}
