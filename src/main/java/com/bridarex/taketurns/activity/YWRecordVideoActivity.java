/*
 * Records video from the camera into the app's external cache, or copies a gallery clip there. It
 * then saves the clip's first frame as a JPEG beside it and opens WidthMatchVideo with both paths
 * and the topic extras. The surface callbacks own the camera: surfaceCreated opens it and
 * surfaceDestroyed releases it. The start button toggles between startRecord and stopRecord
 * followed by goPreview, with isRecording telling the two taps apart. startRecord unlocks the
 * camera for MediaRecorder and releaseRecorder locks it again, so preview keeps running between
 * takes.
 */
package com.bridarex.taketurns.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.taketurns.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 录制视频: records a clip with the camera, or imports one from the gallery, keeps its first frame
 * as a picture, and goes on to the preview (WidthMatchVideo).
 */
public class YWRecordVideoActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    private static final int REQUEST_IMPORT = 1001;
    private SurfaceHolder holder;
    /**
     * Null until the surface exists, after a failed open, and after surfaceDestroyed.
     */
    private Camera camera;
    /**
     * Non-null only from startRecord until releaseRecorder.
     */
    private MediaRecorder recorder;
    private TextView record_start_tv;
    private boolean isRecording;
    /**
     * Path of the latest clip, recorded or imported; goPreview derives the frame path from it.
     */
    private String videoPath;
    private String topic_id;
    private String topic_type_id;
    private String find;
    private String title;

    @Override
    public void initView(Bundle savedInstanceState) {
        topic_id = getIntent().getStringExtra("topic_id");
        topic_type_id = getIntent().getStringExtra("topic_type_id");
        find = getIntent().getStringExtra("find");
        title = getIntent().getStringExtra("title");
        SurfaceView surfaceView = setViewById(R.id.record_surface);
        holder = surfaceView.getHolder();
        // The callback opens the camera once the surface exists, because the preview needs a
        // surface to draw on.
        holder.addCallback(this);
        record_start_tv = setViewById(R.id.record_start_tv);
        record_start_tv.setOnClickListener(this);
        findViewById(R.id.record_import_tv).setOnClickListener(this);
        findViewById(R.id.record_back_img).setOnClickListener(this);
        TextView record_title_tv = setViewById(R.id.record_title_tv);
        record_title_tv.setText(title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getParentView() {
        return R.layout.activity_ywrecord_video;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void postData() {

    }

    @Override
    protected String[] getNeedPermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_back_img:
                finish();
                break;
            case R.id.record_start_tv:
                // The second tap finishes the file before goPreview reads its first frame.
                if (isRecording) {
                    stopRecord();
                    goPreview();
                } else {
                    startRecord();
                }
                break;
            case R.id.record_import_tv:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, REQUEST_IMPORT);
                break;
        }
    }

    private void openCamera() {
        try {
            // Camera.open() takes the first back-facing camera and returns null when there is
            // none, so the next call then throws and lands in the catch.
            camera = Camera.open();
            // A 90-degree turn shows the sensor image upright on a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("zzz", "camera " + e);
            // Null tells startRecord that the open failed.
            camera = null;
        }
    }

    private void startRecord() {
        // Opens here again in case surfaceCreated could not.
        if (camera == null) {
            openCamera();
        }
        if (camera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh name for each take, "video_" plus the current milliseconds and ".mp4", so takes
        // do not overwrite each other.
        videoPath = new File(getExternalCacheDir(), "video_" + System.currentTimeMillis() + ".mp4").getPath();
        // MediaRecorder can only use the camera after this process unlocks it.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        // MediaRecorder needs this order: sources, then output format, then encoders, then output
        // file, then prepare and start. Calling a setter out of order throws
        // IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Marks the file so players rotate it by 90 degrees, matching the display orientation set
        // in openCamera.
        recorder.setOrientationHint(90);
        recorder.setOutputFile(videoPath);
        recorder.setPreviewDisplay(holder.getSurface());
        try {
            recorder.prepare();
            recorder.start();
            isRecording = true;
            record_start_tv.setText("完成");
        } catch (Exception e) {
            Log.e("zzz", "record " + e);
            // Releasing also locks the camera again; isRecording stays false, so the next tap
            // tries afresh.
            releaseRecorder();
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecord() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e("zzz", "stop " + e);
        }
        releaseRecorder();
        isRecording = false;
        record_start_tv.setText("录制");
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            // Takes the camera back from MediaRecorder so this activity can keep previewing and
            // record again.
            camera.lock();
        }
    }

    /** 保存视频第一帧作为封面, 然后预览 */
    private void goPreview() {
        // For example ".../video_42.mp4" becomes ".../video_42.jpg".
        String framePicPath = videoPath.replace(".mp4", ".jpg");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            OutputStream out = new FileOutputStream(framePicPath);
            // When no frame can be read, the JPEG file is still created, but empty.
            if (frame != null) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            out.close();
            retriever.release();
        } catch (Exception e) {
            // A failure here is only logged; the preview below opens regardless.
            Log.e("zzz", "frame " + e);
        }
        Intent intent = new Intent(this, WidthMatchVideo.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("framePicPath", framePicPath);
        intent.putExtra("topic_id", topic_id);
        intent.putExtra("topic_type_id", topic_type_id);
        intent.putExtra("find", find);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMPORT && resultCode == RESULT_OK && data != null) {
            // 导入的视频复制一份, 发布页返回时删除的是这份
            videoPath = new File(getExternalCacheDir(), "video_" + System.currentTimeMillis() + ".mp4").getPath();
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(videoPath);
                byte[] buf = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the n bytes just read.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                out.close();
                goPreview();
            } catch (Exception e) {
                Log.e("zzz", "import " + e);
                Toast.makeText(this, "导入失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Leaving the screen mid-take stops and saves the file, but does not open the preview.
        if (isRecording) {
            stopRecord();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Null makes the next startRecord open the camera afresh.
            camera = null;
        }
    }
}
