package com.ixtanex.openfire.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.b.a.d.d.b.b_2;
import com.b.a.e_2;
import com.b.a.h.a.c;
import com.b.a.h.b.d;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.widget.lvmanyheader.HeaderTransformation;

public class ImageLoader {

    private ImageLoader(){}

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily without locking.
     */
    private static class Holder {
        private static ImageLoader instance = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return Holder.instance;
    }

    public Uri getResourceUri(Context context, int id){
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
    }

    public void loadResource(Context context, int resourceId, ImageView imageView){
        e_2.b(context).a(getResourceUri(context, resourceId)).b(R.drawable.def_img_small).c(R.drawable.def_img_small).c().a(imageView);
    }

    public void loadUrl(Context context, String url, ImageView imageView){
        e_2.b(context).a(url).b(R.drawable.def_img_small).c().a(imageView);
    }

    public void loadResourceWithTransform(Context context, int resourceId, ImageView imageView){
        e_2.b(context).a(getResourceUri(context, resourceId)).b(R.drawable.def_img_small).c(R.drawable.def_img_small).c().a(new CircleCropTransform(context)).a(imageView);

    }

    public void loadUrlNoPlaceholder(Context context, String url, ImageView imageView){
        e_2.b(context).a(url).d().a(imageView);
    }

    public void loadLocalFile(Context context, String url, ImageView imageView){
        e_2.b(context).a("file://"+url).b(R.drawable.def_img_small).c(R.drawable.def_img_small).c().a(imageView);
    }

    public void loadAvatar(Context context, String url, ImageView imageView){
        // Uses def_personal instead of def_img_small and applies CircleCropTransform.
        e_2.b(context).a(url)
                .b(R.drawable.def_personal)
                .c(R.drawable.def_personal)
                .a().c().d()
                .a(new CircleCropTransform(context))
                .a(imageView);
    }

    public void loadWithAnimation(Context context, String url, ImageView imageView){
        e_2.b(context).a(url)
                .a()
                .b(R.drawable.def_img_small).c()
                .a(R.anim.push_in)
                .a(new HeaderTransformation(context))
                .a(new d(imageView) {
                    @Override
                    public void a(b_2 bitmap, c animation) {
                        super.a(bitmap, animation);
                    }
                });
    }

    public void loadBigImage(Context context, String url, ImageView imageView){
        e_2.b(context).a(url).a()
                .b(R.drawable.def_img_big).c()
                .a(R.anim.push_in)
                .a(new d(imageView) {
                    @Override
                    public void a(b_2 bitmap, c animation) {
                        super.a(bitmap, animation);
                    }
                });
    }

}
