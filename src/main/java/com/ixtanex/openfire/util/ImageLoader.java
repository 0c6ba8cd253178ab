/*
 * Wraps Glide requests for the app's common image cases, each choosing its own placeholder, error
 * image, animation and transformation. A single shared instance is handed out through getInstance;
 * it holds no state, so each method only builds a request tied to the caller's Context. Resource
 * ids are turned into android.resource URIs by getResourceUri before loading.
 */
package com.ixtanex.openfire.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.widget.lvmanyheader.HeaderTransformation;

public class ImageLoader {

    /**
     * The constructor is private so that the only instance is the one created by Holder.
     */
    private ImageLoader(){}

    private static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call; class
         * initialisation guarantees this runs once.
         */
        private static ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return Holder.instance;
    }

    public Uri getResourceUri(Context context, int id){
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
    }

    public void loadResource(Context context, int resourceId, ImageView imageView){
        Glide.with(context).load(getResourceUri(context, resourceId)).placeholder(R.drawable.def_img_small).error(R.drawable.def_img_small).crossFade().into(imageView);
    }

    public void loadUrl(Context context, String url, ImageView imageView){
        // Sets a placeholder but no error image, unlike the resource and local-file loaders.
        Glide.with(context).load(url).placeholder(R.drawable.def_img_small).crossFade().into(imageView);
    }

    public void loadResourceWithTransform(Context context, int resourceId, ImageView imageView){
        // Same as loadResource, plus CircleCropTransform applied to the decoded image.
        Glide.with(context).load(getResourceUri(context, resourceId)).placeholder(R.drawable.def_img_small).error(R.drawable.def_img_small).crossFade().transform(new CircleCropTransform(context)).into(imageView);

    }

    public void loadUrlNoPlaceholder(Context context, String url, ImageView imageView){
        // Loads with neither a placeholder nor an error image, and dontAnimate turns off the
        // transition.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public void loadLocalFile(Context context, String url, ImageView imageView){
        Glide.with(context).load("file://"+url).placeholder(R.drawable.def_img_small).error(R.drawable.def_img_small).crossFade().into(imageView);
    }

    public void loadAvatar(Context context, String url, ImageView imageView){
        // Avatars show def_personal both while loading and on failure, and are cut to a circle by
        // CircleCropTransform.
        Glide.with(context).load(url)
                .placeholder(R.drawable.def_personal)
                .error(R.drawable.def_personal)
                .centerCrop().crossFade().dontAnimate()
                .transform(new CircleCropTransform(context))
                .into(imageView);
    }

    public void loadWithAnimation(Context context, String url, ImageView imageView){
        // Crops, applies the push_in animation and HeaderTransformation, then delivers through a
        // GlideDrawableImageViewTarget whose onResourceReady only passes on to the base class.
        Glide.with(context).load(url)
                .centerCrop()
                .placeholder(R.drawable.def_img_small).crossFade()
                .animate(R.anim.push_in)
                .transform(new HeaderTransformation(context))
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable bitmap, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(bitmap, animation);
                    }
                });
    }

    public void loadBigImage(Context context, String url, ImageView imageView){
        // Like loadWithAnimation, but with the large def_img_big placeholder and no extra
        // transformation.
        Glide.with(context).load(url).centerCrop()
                .placeholder(R.drawable.def_img_big).crossFade()
                .animate(R.anim.push_in)
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable bitmap, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(bitmap, animation);
                    }
                });
    }

}
