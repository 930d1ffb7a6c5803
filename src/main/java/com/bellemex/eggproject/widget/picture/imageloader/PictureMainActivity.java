/*
 * A grid of every image the MediaStore reports, where taps toggle a path in and out of the
 * selection up to maxCount. Images load only once the read permission is held, at start or after
 * the grant callback; without it the grid stays empty. paths and selected are shared by the click
 * handler and the adapter, and each change is followed by notifyDataSetChanged so the frames
 * redraw.
 */
package com.bellemex.eggproject.widget.picture.imageloader;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bellemex.eggproject.R;
import com.bellemex.eggproject.base.activity.BaseActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks up to "mImageLength" images of the device. Done answers result code 16 with the chosen
 * file paths in the "image" extra; leaving otherwise answers RESULT_CANCELED (0).
 */
public class PictureMainActivity extends BaseActivity {

    /**
     * Read from the "mImageLength" extra, 1 when the extra is missing.
     */
    private int maxCount;
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Chosen paths in tap order, which is the order the result returns.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private PictureAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_picture_main);
        inflateTitleModel();
        setTitleText("图片");
        maxCount = getIntent().getIntExtra("mImageLength", 1);
        adapter = new PictureAdapter(this);
        GridView gridView = (GridView) findViewById(R.id.gv_picture);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (selected.contains(path)) {
                    // A tap on a chosen image always unselects it; a tap on a new one when
                    // maxCount are already chosen is ignored. With maxCount 2 and A, B chosen,
                    // tapping C changes nothing and tapping A leaves only B.
                    selected.remove(path);
                } else if (selected.size() < maxCount) {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_picture_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra("image", selected);
                setResult(16, data);
                finish();
            }
        });
        // API level 33 and up reads images through READ_MEDIA_IMAGES; older levels use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked and only the first result counts; a denial leaves the
        // grid empty, while Done still returns an empty list.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /**
     * The device's images, newest first.
     */
    private void loadImages() {
        // Only the DATA column is fetched, so each grid position maps to a file path that Glide
        // later opens as a File.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The query can return null, in which case the list stays as it is.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private class PictureAdapter extends BaseAdapter {
        private Context context;

        PictureAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(context);
                // Cell height is a third of the grid's width when the cell is first made; recycled
                // cells keep that height.
                int size = parent.getWidth() / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The 6 px padding leaves a margin where the background colour shows around the
                // picture.
                imageView.setPadding(6, 6, 6, 6);
            }
            // A chosen image is framed in red.
            imageView.setBackgroundColor(selected.contains(paths.get(position)) ? Color.RED : Color.TRANSPARENT);
            Glide.with(context).load(new File(paths.get(position))).into(imageView);
            return imageView;
        }
    }
}
