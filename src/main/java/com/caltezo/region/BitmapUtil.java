/*
 * Decodes an image file at a reduced size, turns it upright by its EXIF angle, and rewrites it as
 * JPEG, or PNG when it has alpha, until the file fits a byte limit.
 * ImageCompressor.compressImageToFile drives the path. decodeSampledBitmap reads the bounds,
 * calculateSampleSize picks the sampling and optional density scaling, and scaleToFit caps the
 * result to the requested box. rotateBitmap then applies getExifRotation's angle, and a loop
 * lowers quality and shrinks the bitmap with scaleBitmap. Options and the decode buffer may be
 * passed in for reuse; resetOptions clears them after each decode, and each replaced bitmap is
 * recycled.
 */
package com.caltezo.region;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtil {

    public static Options newOptions() {
        return new Options();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void resetOptions(Options options) {
        options.inTempStorage = null;
        options.inDither = false;
        options.inScaled = false;
        options.inSampleSize = 1;
        options.inPreferredConfig = null;
        options.inJustDecodeBounds = false;
        options.inDensity = 0;
        options.inTargetDensity = 0;
        options.outWidth = 0;
        options.outHeight = 0;
        options.outMimeType = null;
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            options.inBitmap = null;
            options.inMutable = true;
        }
    }

    /**
     * Decodes bounds only, so no pixels are allocated, and returns the MIME subtype after the last
     * slash, e.g. "image/jpeg" gives "jpeg". If the file can't be decoded, outMimeType stays null
     * and the substring call throws NullPointerException.
     */
    public static String getImageType(String filePath){
        Options options = newOptions();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath,options);
        String imageType = options.outMimeType;
        return imageType.substring(imageType.lastIndexOf("/") + 1);
    }

    /**
     * @param sourceFile  原图片文件
     * @param reqWidth    需要的最大宽度
     * @param reqHeight   需要的最大高度
     * @param tempStorage 解码临时缓存
     * @param options     配置选项
     * @param useDensity  是否使用密度参数
     * @return
     */
    private static Bitmap decodeSampledBitmap(
            File sourceFile, int reqWidth, int reqHeight,
            byte[] tempStorage, Options options, boolean useDensity
    ) {
        InputStream inputStream;
        try {
            // The stream's buffer matches the decode buffer size, 64 KB when no tempStorage is
            // given.
            int size = tempStorage == null ? DEFAULT_BUFFER_SIZE : tempStorage.length;
            inputStream = new BufferedInputStream(new FileInputStream(sourceFile), size);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        Bitmap sourceBitmap;
        if (options == null) {
            options = newOptions();
        } else {
            resetOptions(options);
        }
        // The first pass reads only the dimensions. mark lets the same stream rewind for the real
        // decode; if the header pass reads more than 5 MB the mark is lost, reset throws, and null
        // is returned.
        options.inJustDecodeBounds = true;
        final int limit = 1024 * 1024 * 5;
        inputStream.mark(limit);
        BitmapFactory.decodeStream(inputStream, null, options);
        try {
            inputStream.reset();
        } catch (IOException e) {
            e.printStackTrace();
            CloseUtil.closeQuietly(inputStream);
            resetOptions(options);
            return null;
        }
        // 需要限制bitmap最大尺寸
        calculateSampleSize(options, reqWidth, reqHeight, useDensity);
        // 使用缓存
        options.inTempStorage = tempStorage == null ? new byte[DEFAULT_BUFFER_SIZE] : tempStorage;
        // The second pass decodes pixels using the sample size and density chosen from the bounds.
        options.inJustDecodeBounds = false;
        sourceBitmap = BitmapFactory.decodeStream(inputStream, null, options);
        CloseUtil.closeQuietly(inputStream);
        // Options are reset before returning, so a caller reusing them sees none of this decode's
        // sizes. Without density scaling the bitmap can still exceed the box: 3000x2000 with req
        // 1000x1000 decodes at 1500x1000, and scaleToFit shrinks it by min(1000/1500, 1000/1000)
        // to 1000x666.
        resetOptions(options);
        // 缩放到指定范围内
        return scaleToFit(sourceBitmap, reqWidth, reqHeight, true);
    }

    /**
     * A scale outside the open range 0..1 returns origin as is, so this only ever shrinks. When it
     * does shrink and recycle is true, origin is recycled and must not be used afterward.
     */
    private static Bitmap scaleBitmap(Bitmap origin, float scale, boolean recycle,int rotate) {
        if (scale <= 0.0f || scale >= 1.0f) {
            return origin;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        int width = origin.getWidth();
        int height = origin.getHeight();
        matrix.setScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (recycle) {
            origin.recycle();
        }
        return result;
    }

    /**
     * Fits inside maxWidth x maxHeight by the smaller of the two ratios, keeping the aspect ratio.
     * A bitmap already within bounds is returned unchanged and never enlarged. Null gives null,
     * and origin is recycled only when a new bitmap was made.
     */
    static Bitmap scaleToFit(Bitmap origin, int maxWidth, int maxHeight, boolean recycle) {
        if (origin == null) {
            return null;
        }
        Bitmap target = origin;
        int width = origin.getWidth();
        int height = origin.getHeight();
        if (width > maxWidth || height > maxHeight) {
            float oWidth = width;
            float oHeight = height;
            float scale = Math.min(maxWidth / oWidth, maxHeight / oHeight);
            target = Bitmap.createScaledBitmap(origin, (int) (oWidth * scale), (int) (oHeight * scale), false);
            if (recycle) {
                origin.recycle();
            }
        }
        return target;
    }

    /**
     * 计算inSampleSize，需要时再通过inDensity/inTargetDensity进一步缩放
     */
    private static Options calculateSampleSize(
            Options options, int reqWidth, int reqHeight, boolean useDensity) {
        final int originWidth = options.outWidth;
        final int originHeight = options.outHeight;
        // Example: 3000x2000 with req 1000x1000 gives ratio = max(2, 3) = 3, so inSampleSize = 2 and
        // the decode is 1500 wide. With density, inDensity = 1500/1000*1000 = 1500 against a
        // target of 1000, so the decode scales to 1000.
        if (originWidth > reqWidth || originHeight > reqHeight) {
            // 寻找能保留在reqWidth, reqHeight范围内的最大的2次幂的倍数
            float width = originWidth;
            float ratio = Math.max((float) originHeight / reqHeight, width / reqWidth);
            // floor plus highestOneBit picks the largest power of two not above the ratio, so
            // sampling alone never goes below the requested size. ratio > 1 here, so flooredRatio is at least 1.
            int flooredRatio = (int) Math.floor(ratio);
            options.inSampleSize = Math.max(1, Integer.highestOneBit(flooredRatio));
            // Density scaling runs only when requested and only on KitKat or later. It sets
            // inDensity against a fixed target of 1000, so the decoder scales the sampled width
            // down to width / ratio.
            if (useDensity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 使用密度进一步缩放
                options.inTargetDensity = 1000;
                options.inDensity = (int) (width / options.inSampleSize / (width / ratio) * options.inTargetDensity + 0.5);
                // Equal densities mean sampling already hit the target, so both are zeroed to
                // leave density scaling off. Example: a ratio of exactly 2 gives inSampleSize 2
                // and inDensity 1000.
                if (options.inTargetDensity != options.inDensity) {
                    options.inScaled = true;
                } else {
                    options.inTargetDensity = 0;
                    options.inDensity = 0;
                }
            }
        }
        return options;
    }

    /**
     * Used for both the decode buffer and the input stream's buffer whenever no tempStorage is
     * passed.
     */
    private final static int DEFAULT_BUFFER_SIZE = 64 * 1024;

    // 获取图片的角度
    public static int getExifRotation(String filePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int rotate;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    rotate = 0;
                    break;
            }
            return rotate;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Builds a filtered, rotated copy and always recycles the source, so the old reference is dead
     * afterward. For 90 and 270 the width and height swap.
     */
    private static Bitmap rotateBitmap(int rotate, Bitmap sourceBitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Bitmap temp = sourceBitmap;
        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,true);
        temp.recycle();
        return sourceBitmap;
    }

    /**
     * compressImage is the public entry; it forwards with density scaling on and no reused buffer
     * or options.
     */
    public final static class ImageCompressor {

        public static File compressImage(
                File sourceFile, final long limit, final int quality, int reqWidth, int reqHeight) {
            return compressWithFlag(sourceFile, limit, quality, reqWidth, reqHeight, true);
        }

        /**
         * 压缩图片到limit字节以下
         *
         * @param useDensity 是否使用in{Target}Density
         */
        static File compressWithFlag(
                File sourceFile, final long limit, final int quality, int reqWidth, int reqHeight, boolean useDensity) {
            return compressImageToFile(sourceFile, limit, quality, reqWidth, reqHeight, null, null, useDensity);
        }

        /**
         * 图片压缩
         *
         * @param sourceFile
         *            源文件
         * @param limit
         *            大小上限（字节）
         * @param quality
         *            最低压缩质量
         * @param reqWidth
         *            限制最大宽度
         * @param reqHeight
         *            限制最大长度
         * @param tempStorage
         *            解码缓冲区
         * @param options
         *            配置选项，可复用
         * @param useDensity
         *            是否使用密度缩放
         * @return 目标文件
         */
        static File compressImageToFile(
                File sourceFile, final long limit, final int quality, int reqWidth,
                int reqHeight, byte[] tempStorage, Options options, boolean useDensity
        ) {
            // A null, missing or unreadable source gives null before anything is created.
            if (sourceFile != null && sourceFile.exists() && sourceFile.canRead()) {
                // 创建临时文件
                File temp = new File(sourceFile.getParent(),
                        String.format("compress_%s.temp", System.currentTimeMillis()));
                if (!temp.exists()) {
                    boolean created = false;
                    try {
                        created = temp.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!created) {
                        return null;
                    }
                }
                // 先解码成位图
                Bitmap bitmap = decodeSampledBitmap(sourceFile, reqWidth, reqHeight, tempStorage, options, useDensity);
                if (bitmap == null) {
                    temp.delete();
                    return null;
                }
                // Rotation comes after the size-bounded decode, so for 90 or 270 degrees the
                // output can be reqHeight wide and reqWidth tall.
                int rotate = getExifRotation(sourceFile.getPath());
                if (rotate != 0) {
                    bitmap = rotateBitmap(rotate, bitmap);
                }
                if (bitmap == null) {
                    temp.delete();
                    return null;
                }
                int ratio = 1;
                final int rangeLimit = 10;
                boolean completed = false;
                CompressFormat format = bitmap.hasAlpha() ? CompressFormat.PNG : CompressFormat.JPEG;
                float ratioStep = 0.2f;
                // Up to ten rounds, ratio 1 to 10. Each round writes at quality 92 and lowers it
                // by 1 while the file is too big, stopping once a write below the minimum is still
                // too big. With quality 80 it tries 92 down to 79. PNG ignores quality, so for
                // images with alpha only the shrinking can reduce the size.
                while (ratio <= rangeLimit) {
                    int currentQuality = 92;
                    while (true) {
                        BufferedOutputStream outputStream = null;
                        try {
                            outputStream = new BufferedOutputStream(new FileOutputStream(temp));
                            // Each attempt reopens temp from the start, so temp.length() reflects
                            // only this write.
                            bitmap.compress(format, currentQuality, outputStream);
                        } catch (IOException e) {
                            e.printStackTrace();
                            bitmap.recycle();
                            temp.delete();
                            return null;
                        } finally {
                            CloseUtil.closeQuietly(outputStream);
                        }
                        if (temp.length() <= limit) {
                            completed = true;
                            break;
                        } else if (currentQuality < quality) {
                            // 大小未达到要求，而质量已经减小到下限
                            break;
                        } else {
                            currentQuality -= 1;
                            continue;
                        }
                    }
                    if (completed) {
                        break;
                    }
                    // 如果一次压缩无法达到目标大小，这里缩小位图
                    float ratioDiff = ratio * ratioStep;
                    float scale = 1.0f - ratioDiff;
                    bitmap = scaleBitmap(bitmap, scale, true,rotate);
                    ratio++;
                }
                // The last bitmap is recycled on both outcomes; only the file survives.
                bitmap.recycle();
                // After ten rounds without reaching limit, temp is deleted and null is returned.
                if (!completed) {
                    temp.delete();
                }
                return completed ? temp : null;
            } else {
                return null;
            }
        }
    }


}
