/*
 * Joins several MP4 files end to end into one file using the mp4parser library. Each source path
 * is parsed into a Movie, and its tracks are sorted by handler type into an audio list and a video
 * list. Each list is then chained with AppendTrack, and the combined Movie is built and written to
 * the target path. An IOException at any step is only logged, so the void method gives callers no
 * sign that the merge failed.
 */
package com.huawei.android.klt.widget.camera.util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.huawei.android.klt.core.log.LogTool;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 处理mp4视频需要帮助类
 */
public class AWMp4ParserHelper {
    /**
     * 合并多个视频
     *
     * @param srcFiles 需要合并的视频文件名列表
     * @param fileName 合并后的视频文件名，可包含路径
     */
    public static void mergeMp4Files(List srcFiles, String fileName) {
        try {
            List<Movie> movieList = new ArrayList<Movie>();
            // srcFiles is a raw List cast to List<String>, so every element must be a String path;
            // this loop is the only place where that is checked.
            for (String file : (List<String>) srcFiles) {
                Movie movie = MovieCreator.build(file);
                movieList.add(movie);
            }
            List<Track> videoTracks = new LinkedList<Track>();
            List<Track> audioTracks = new LinkedList<Track>();
            for (Movie m : movieList) {
                for (Track t : m.getTracks()) {
                    // Tracks whose handler is neither "soun" nor "vide" are dropped. Kept tracks
                    // stay in source order, so the first file's audio and video play first in the
                    // result.
                    if ("soun".equals(t.getHandler())) {
                        audioTracks.add(t);
                    }
                    if ("vide".equals(t.getHandler())) {
                        videoTracks.add(t);
                    }
                }
            }
            Movie result = new Movie();
            // A kind with no tracks in any source is left out, so sources with no audio give a
            // video-only result.
            if (audioTracks.size() > 0) {
                result.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }
            if (videoTracks.size() > 0) {
                result.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }
            Container out = new DefaultMp4Builder().build(result);
            // Mode "rw" creates the file if it is missing and writes from offset 0; the file is
            // then cut to the written length.
            try (FileChannel fileChannel = new RandomAccessFile(fileName, "rw").getChannel()) {
                out.writeContainer(fileChannel);
                // Without the truncate, writing over an older and longer file would leave its
                // trailing bytes after the new movie.
                fileChannel.truncate(fileChannel.position());
            }
        } catch (IOException exception) {
            LogTool.logException(exception);
        }
    }
}
