/*
 * Binds WallpaperItem2 entries to cells of a RecyclerView grid and, when a preview image is
 * tapped, applies the matching live wallpaper or first downloads its archive. onCreateViewHolder
 * sizes each preview and makes the adapter its click listener. onBindViewHolder stores the list
 * position in the preview's tag, and onClick reads that tag back to find the item. When an item's
 * files are missing, onClick calls showProgressDialog and then startDownload, passing a runnable
 * that the download callback receives together with the adapter. context, items, itemWidth and
 * itemHeight must be set before the list is shown.
 */
package app.wallpaper2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.d0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import dialog.ThemeDownloadDialog;
import app.liveeffect.util.LiveEffectUtils;
import load.ThemeLoadTask;
import transform.PreviewCornerTransform;
import app.theme.paths.WallpaperUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * One adapter instance is the click listener for every preview image, so state from the last click
 * is kept in the fields below rather than in the holders.
 */
public final class LiveWallpaperAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Absolute path of the local video file checked on the last video click; it is set only when
     * no video wallpaper is running.
     */
    public String videoPath;
    /**
     * Item of the most recent accepted click, set before any branch runs, so it is still held
     * after onClick returns.
     */
    public WallpaperItem2 selectedItem;
    /**
     * Raw list that must hold only WallpaperItem2 objects, because onBindViewHolder and onClick
     * cast each element; its size is the item count.
     */
    public ArrayList items;
    public Context context;
    /**
     * Task started by the latest startDownload call; a later download replaces the reference.
     */
    public ThemeLoadTask downloadTask;

    /**
     * Pixel size forced onto every preview ImageView in onCreateViewHolder; holders created before
     * these are set keep the values they had at that moment.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Used only in the video branch when the video file already exists, so it must be non-null by
     * then.
     */
    public VideoWallpaperService videoWallpaperService;

    /**
     * Created by the first showProgressDialog call and reused afterwards.
     */
    public ThemeDownloadDialog progressDialog;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livewallpaper_list_item, parent, false);

        final ThemeViewHolder holder = new ThemeViewHolder(view);
        holder.previewImage = (ImageView) view.findViewById(R.id.iv_preview);
        holder.container = (LinearLayout) view.findViewById(R.id.ll_views);
        holder.size = (TextView) view.findViewById(R.id.tv_views);
        holder.title = (TextView) view.findViewById(R.id.wallpaper_name);
        holder.checkIcon = (ImageView) view.findViewById(R.id.prime_icon);

        // The inflated params are reused so that only width and height change and any other layout
        // settings stay.
        ViewGroup.LayoutParams layoutParams = holder.previewImage.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        holder.previewImage.setLayoutParams(layoutParams);

        // Only the preview is clickable, which is why onClick filters on R.id.iv_preview.
        holder.previewImage.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder tvh = (ThemeViewHolder) holder;
        WallpaperItem2 item = (WallpaperItem2) items.get(position);

        // Glide loads previewUrl asynchronously and rounds it with PreviewCornerTransform; into()
        // replaces any earlier request on a recycled ImageView.
        RequestBuilder cornerTransform = Glide.with(context)
                .load(item.previewUrl)
                .transform(new PreviewCornerTransform(context, 1));
        cornerTransform.into(tvh.previewImage);

        // The tag carries the adapter position to onClick, where it is cast back to int.
        tvh.previewImage.setTag(position);

        String title = item.name;
        // The first letter is upper-cased and the rest lower-cased, so "OCEAN wave" becomes "Ocean
        // wave"; name needs at least one character for substring(0, 1).
        title = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
        tvh.title.setText(title);

        boolean enabledByDefault = LiveEffectUtils.enabledByDefault;
        // The check icon shows when enabledByDefault is false, which is the same state in which
        // onClick opens ThemeDownloadActivity instead of applying a wallpaper.
        if (tvh.checkIcon != null) tvh.checkIcon.setVisibility(enabledByDefault ? View.GONE : View.VISIBLE);

        // Only video items show the view-count container. The listed types hide it, and any other
        // type leaves the container as the recycled view last had it.
        switch (item.type) {
            case "type_video_wallpaper" :
                tvh.container.setVisibility(View.VISIBLE);
                // views is an int, so appending "" turns it into text; 1520 shows as "1520".
                String label = item.views + "";
                tvh.size.setText(label);
                break;
            case "type_water_ripple_wallpaper" :
            case "hypnotic_clock" :
            case "xperiaz01":
            case "xperiaz02":
            case "xperiaz03":
            case "gradient":
            case "space":
            case "bezier_clock":
            case "particle":
                tvh.container.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_preview) {
            boolean enabled = LiveEffectUtils.enabledByDefault;
            if (!enabled) {
                ThemeDownloadActivity.start(context);
                return;
            }

            // This is the position stored by onBindViewHolder for this preview view.
            int position = (int) view.getTag();
            WallpaperItem2 item = (WallpaperItem2) items.get(position);

            selectedItem = item;

            String url = item.downloadUrl;
            // Every download is named after the item plus .zip, so "storm" becomes "storm.zip". It
            // goes under rootPath/.ThemePlay/wallpaper/LiveWallpaper, the folder WallpaperItem2
            // also uses for zipPath and folderPath.
            String filename = item.name + ".zip";
            String storePath = ".ThemePlay/wallpaper/LiveWallpaper";
            String output = KKStoreTabHostActivity.rootPath + File.separator + storePath;

            // Most branches first look for the item's files on disk. If they are present, the
            // branch stores the path and sets the wallpaper at once. Otherwise it shows the dialog
            // and downloads, handing a runnable with an int argument to the download callback.
            if (item.type.equals("type_water_ripple_wallpaper")) {
                // check existing
                File file1 = new File(KKStoreTabHostActivity.rootPath + File.separator + item.backgroundPath);
                File file2 = new File(KKStoreTabHostActivity.rootPath + File.separator + item.maskPath);

                if (file1.exists() && file2.exists()) {
                    WallpaperUtils.applyWaterRippleWallpaper(context, item.backgroundPath, item.maskPath);
                } else {
                    showProgressDialog();
                    startDownload(url, output, output, filename, new WallpaperApplyRunnable(this, item, 0));
                }
            } else if (item.type.equals("type_video_wallpaper")) {
                String videoUrl = item.previewUrl;
                String sourceUrl = item.sourceUrl;

                // If a video wallpaper is already active, or the service reports itself as
                // running, the preview screen opens instead of applying directly.
                boolean running = WallpaperUtils.isLiveWallpaperRunning(context, VideoWallpaperService.class.getName());
                String fileName = item.name;

                if (running || VideoWallpaperService.isRunning) {
                    VideoPreviewActivity.start(this.context, videoUrl, sourceUrl, fileName, position);
                } else {
                    videoPath = text.StringUtils.concat(context.getExternalFilesDir(null) + File.separator, "VideoWallpaper/" + fileName + ".mp4");
                    // Only a file already present at videoPath is applied here; a missing one goes
                    // through VideoPreviewActivity, as in the running case.
                    Boolean fileExist = new File(videoPath).exists();
                    if (fileExist) {
                        WallpaperUtils.saveVideoPath(context, videoPath);
                        WallpaperUtils.saveVideoName(context, fileName);

                        videoWallpaperService.setWallpaper(context);
                    } else {
                        VideoPreviewActivity.start(this.context, videoUrl, sourceUrl, fileName, position);
                    }
                }
            } else if (item.type.equals("gradient")) {
                // Gradient uses no downloaded files, so it is set immediately.
                WallpaperUtils.setLiveWallpaper(context, GradientWallpaperService.class);
            } else if (item.type.equals("bezier_clock")) {
                String bgPath = item.backgroundPath;

                // For the clock types, backgroundPath is already absolute in WallpaperItem2, so it
                // is checked without adding rootPath.
                if (text.StringUtils.fileExists(bgPath)) {
                    // commit() writes synchronously, so the name is stored in the multi-process
                    // preference file before the wallpaper service is set.
                    context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS)
                            .edit()
                            .putString("bezier_clock_live_wallpaper_name", item.name)
                            .commit();
                    WallpaperUtils.saveBezierClockPath(context, bgPath);
                    WallpaperUtils.setLiveWallpaper(context, BezierWallpaperService.class);
                } else {
                    showProgressDialog();
                    startDownload(url, output, output, filename, new WallpaperSetRunnable(this, item, 0));
                }
            } else if (item.type.equals("hypnotic_clock")) {
                // check existing
                if (text.StringUtils.fileExists(item.backgroundPath)) {
                    WallpaperUtils.saveHypnoClockPath(context, item.backgroundPath);
                    WallpaperUtils.setLiveWallpaper(context, Clock2WallpaperService.class);
                } else {
                    showProgressDialog();
                    startDownload(url, output, output, filename, new WallpaperSelectRunnable(this, item, 0));
                }
            } else if (item.type.equals("particle")) {
                // check existing
                File file = new File(KKStoreTabHostActivity.rootPath + File.separator + item.backgroundPath);

                // Particle and the xperia types keep relative background paths, so the file
                // checked here has rootPath in front.
                if (file.exists()) {
                    context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS)
                            .edit()
                            .putString("particle_wallpaper_name", item.name)
                            .commit();
                    WallpaperUtils.saveParticlePath(context, item.backgroundPath);
                    WallpaperUtils.setLiveWallpaper(context, ParticleWallpaperServices.class);
                } else {
                    showProgressDialog();
                    startDownload(url, output, output, filename, new WallpaperApplyRunnable(this, item, 1));
                }
            } else if (item.type.equals("xperiaz01")) {
                // check existing
                File file = new File(KKStoreTabHostActivity.rootPath + File.separator + item.backgroundPath);

                if (file.exists()) {
                    WallpaperUtils.saveXperiaZ01Path(context, item.backgroundPath);
                    WallpaperUtils.setLiveWallpaper(context, XperiaZ01WallpaperServices.class);
                } else {
                    showProgressDialog();
                    startDownload(url, output, output, filename, new WallpaperSetRunnable(this, item, 1));
                }
            } else if (item.type.equals("xperiaz02")) {
                // check existing
                File file = new File(KKStoreTabHostActivity.rootPath + File.separator + item.backgroundPath);

                if (file.exists()) {
                    WallpaperUtils.saveXperiaZ02Path(context, item.backgroundPath);
                    WallpaperUtils.setLiveWallpaper(context, XperiaZ02WallpaperServices.class);
                } else {
                    showProgressDialog();
                    startDownload(url, output, output, filename, new WallpaperSelectRunnable(this, item, 1));
                }
            } else if (item.type.equals("xperiaz03")) {
                // check existing
                File file = new File(KKStoreTabHostActivity.rootPath + File.separator + item.backgroundPath);

                if (file.exists()) {
                    WallpaperUtils.saveXperiaZ03Path(context, item.backgroundPath);
                    WallpaperUtils.setLiveWallpaper(context, XperiaZ03WallpaperServices.class);
                } else {
                    showProgressDialog();
                    startDownload(url, output, output, filename, new WallpaperApplyRunnable(this, item, 2));
                }
            } else if (item.type.equals("space")) {
                // check existing
                File file = new File(item.zipPath);

                // Space checks the absolute zipPath rather than a background file, and saves
                // folderPath, which is the archive path without .zip.
                if (file.exists()) {
                    WallpaperUtils.saveSpacePath(context, item.folderPath);
                    WallpaperUtils.setLiveWallpaper(context, SpaceWallpaperServices.class);
                } else {
                    showProgressDialog();
                    startDownload(url, output, output, filename, new WallpaperSetRunnable(this, item, 2));
                }
            }
        }
    }

    /**
     * Builds a ThemeLoadTask for url with the output and storage paths and the file name, and
     * creates the storage folder if it is missing. The task is kept in downloadTask and executed,
     * with a callback built from this adapter and the runnable.
     */
    public void startDownload(String url, String output, String storage, String saveFile, final Runnable runnable) {
        ThemeLoadTask task = new ThemeLoadTask(1);
        task.callback = null;
        task.url = url;
        task.outputPath = output;
        task.storagePath = storage;
        task.files = new ArrayList();
        task.fileName = saveFile;

        File file = new File(storage);
        if(!file.exists())
        {
            file.mkdirs();
        }

        downloadTask = task;
        // The callback is attached before execute() so it is in place when the task runs.
        task.callback = new d0_2(26, this, runnable);
        task.execute();
    }

    public void showProgressDialog() {
        // The dialog is built only once; later calls show the same dialog again with its existing
        // dismiss listener.
        if (progressDialog == null) {
            progressDialog = new ThemeDownloadDialog(context, R.style.ThemeCustomDialog, R.layout.theme_download_dialog);
            progressDialog.setProgressStyle(0);

            Window window = progressDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;

            }
            // The back key can cancel the dialog but a touch outside cannot; a cancel also reaches
            // the DownloadDismissListener created with this adapter.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.setOnDismissListener(new DownloadDismissListener(this));
        }

        progressDialog.show();
    }
}
