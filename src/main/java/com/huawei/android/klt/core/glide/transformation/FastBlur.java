/*
 * Software stack blur, run in two passes over a copy of the pixels. A horizontal pass over every
 * row writes averaged red, green and blue into separate arrays. A vertical pass over every column
 * reads those arrays and writes the result back into the pixels, keeping each pixel's alpha. All
 * working state lives in shared static fields, so the helper methods only work after blurBitmap
 * has set those fields up, and only in its order: every row first, then every column. Because
 * blurBitmap is synchronized on the class, two blurs that go through it don't interleave on that
 * state.
 */
package com.huawei.android.klt.core.glide.transformation;

import android.graphics.Bitmap;

import com.huawei.android.klt.core.log.LogTool;

/**
 * Software blur used as a fallback when RenderScript cannot be used.
 */
public class FastBlur {
    public static int[] pixels;
    public static int width;
    public static int height;

    /**
     * Any exception is logged, and the input bitmap is returned. A radius below 1 yields the null
     * returned by blurBitmap.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        try {
            return blurBitmap(bitmap, radius, canReuseInBitmap);
        } catch (Exception e) {
            LogTool.error("FastBlur", "blur error: " + e.getMessage());
            return bitmap;
        }
    }

    public static synchronized Bitmap blurBitmap(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return null;
        }
        // With reuse, the given bitmap must be mutable because setPixels writes into it; otherwise
        // a mutable copy is blurred.
        Bitmap newBitmap = canReuseInBitmap ? bitmap : bitmap.copy(bitmap.getConfig(), true);

        width = newBitmap.getWidth();
        height = newBitmap.getHeight();

        pixels = new int[width * height];
        newBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        widthMinusOne = width - 1;
        heightMinusOne = height - 1;

        pixelCount = width * height;
        // Each output pixel averages the 2r+1 pixels around it, so radius 2 gives a window of 5.
        windowSize = radius + radius + 1;

        reds = new int[pixelCount];
        greens = new int[pixelCount];
        blues = new int[pixelCount];

        // Sized to the longer side because it is reused: the row pass indexes it by column and the
        // column pass by row.
        vmin = new int[Math.max(width, height)];

        // lookup table dividing a weighted channel sum by the total weight
        divisor = (windowSize + 1) >> 1;
        divisor *= divisor;
        dv = new int[256 * divisor];
        for (loopIndex = 0; loopIndex < 256 * divisor; loopIndex++) {
            dv[loopIndex] = (loopIndex / divisor);
        }

        pixelIndex = 0;
        rowBase = 0;

        // Circular buffer holding one RGB triple for each window slot.
        stack = new int[windowSize][3];
        radiusPlusOne = radius + 1;

        for (rowCounter = 0; rowCounter < height; rowCounter++) {
            blurRow(radius);
        }
        for (rowIndex = 0; rowIndex < width; rowIndex++) {
            initColumn(radius);
        }

        newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return newBitmap;
    }

    public static int rowIndex, rowCounter, pixelIndex, rowBase;
    public static int sumRed, sumGreen, sumBlue;
    public static int sumInRed, sumInGreen, sumInBlue;
    public static int sumOutRed, sumOutGreen, sumOutBlue;
    public static int[] reds, greens, blues;
    public static int[][] stack;
    public static int radiusPlusOne;
    public static int[] vmin;
    public static int[] dv;
    public static int widthMinusOne, heightMinusOne, pixelCount, windowSize, divisor;
    public static int loopIndex;
    public static int currentPixel, stackIndex, stackWeight;
    public static int[] stackEntry;
    public static int stackPointer, stackStart;

    /**
     * Fills the window for the current row, then runs the horizontal pass over it.
     */
    public static void blurRow(int radius) {
        sumBlue = 0;
        sumGreen = 0;
        sumRed = 0;
        sumInRed = 0;
        sumInGreen = 0;
        sumInBlue = 0;
        sumOutBlue = 0;
        sumOutGreen = 0;
        sumOutRed = 0;
        // At this point pixelIndex is the start of the current row. Window positions before column
        // 0 or past the last column repeat the edge pixel.
        loopIndex = -radius;
        while (loopIndex <= radius) {
            currentPixel = pixels[pixelIndex + Math.min(widthMinusOne, Math.max(loopIndex, 0))];
            stackEntry = stack[loopIndex + radius];

            stackEntry[0] = (currentPixel & 0xff0000) >> 16;
            stackEntry[1] = (currentPixel & 0x00ff00) >> 8;
            stackEntry[2] = (currentPixel & 0x0000ff);

            stackWeight = radiusPlusOne - Math.abs(loopIndex);
            sumRed += stackEntry[0] * stackWeight;
            sumGreen += stackEntry[1] * stackWeight;
            sumBlue += stackEntry[2] * stackWeight;

            // The in-sums hold the left half of the window and the centre; the out-sums hold the
            // right half.
            if (loopIndex > 0) {
                sumOutRed += stackEntry[0];
                sumOutGreen += stackEntry[1];
                sumOutBlue += stackEntry[2];
            } else {
                sumInRed += stackEntry[0];
                sumInGreen += stackEntry[1];
                sumInBlue += stackEntry[2];
            }
            loopIndex++;
        }
        storeRowSums(radius);
        // storeRowSums has already advanced pixelIndex by one row, so both indexes now point at
        // the next row.
        rowBase += width;
    }

    /**
     * Slides the window along the current row and stores the averaged channels.
     */
    public static void storeRowSums(int radius) {
        stackPointer = radius;

        for (rowIndex = 0; rowIndex < width; rowIndex++) {
            reds[pixelIndex] = dv[sumRed];
            greens[pixelIndex] = dv[sumGreen];
            blues[pixelIndex] = dv[sumBlue];

            // Sliding the window one step lowers every left-half weight by one, which equals
            // subtracting the in-sum.
            sumRed -= sumInRed;
            sumGreen -= sumInGreen;
            sumBlue -= sumInBlue;

            // This slot holds the oldest (leftmost) entry, which leaves the window and is
            // overwritten by the incoming pixel.
            stackStart = stackPointer - radius + windowSize;
            stackEntry = stack[stackStart % windowSize];

            sumInRed -= stackEntry[0];
            sumInGreen -= stackEntry[1];
            sumInBlue -= stackEntry[2];

            // The clamped column index depends only on the column and the width, so it is computed
            // on the first row and reused for later rows.
            if (rowCounter == 0) {
                vmin[rowIndex] = Math.min(rowIndex + radius + 1, widthMinusOne);
            }
            currentPixel = pixels[rowBase + vmin[rowIndex]];

            stackEntry[0] = (currentPixel & 0xff0000) >> 16;
            stackEntry[1] = (currentPixel & 0x00ff00) >> 8;
            stackEntry[2] = (currentPixel & 0x0000ff);

            sumOutRed += stackEntry[0];
            sumOutGreen += stackEntry[1];
            sumOutBlue += stackEntry[2];

            // Adding the out-sum raises every right-half weight by one, completing the slide.
            sumRed += sumOutRed;
            sumGreen += sumOutGreen;
            sumBlue += sumOutBlue;

            // The entry that becomes the new centre moves from the out-sums to the in-sums.
            stackPointer = (stackPointer + 1) % windowSize;
            stackEntry = stack[stackPointer % windowSize];

            sumInRed += stackEntry[0];
            sumInGreen += stackEntry[1];
            sumInBlue += stackEntry[2];

            sumOutRed -= stackEntry[0];
            sumOutGreen -= stackEntry[1];
            sumOutBlue -= stackEntry[2];

            pixelIndex++;
        }
    }

    /**
     * Slides the window down the current column and writes the result back into the pixels.
     */
    public static void blurColumn(int radius) {
        pixelIndex = rowIndex;
        stackPointer = radius;

        for (rowCounter = 0; rowCounter < height; rowCounter++) {
            // Keeps the original alpha byte and replaces only the colour channels.
            pixels[pixelIndex] = (0xff000000 & pixels[pixelIndex]) | (dv[sumRed] << 16)
                | (dv[sumGreen] << 8) | dv[sumBlue];

            sumRed -= sumInRed;
            sumGreen -= sumInGreen;
            sumBlue -= sumInBlue;

            stackStart = stackPointer - radius + windowSize;
            stackEntry = stack[stackStart % windowSize];

            sumInRed -= stackEntry[0];
            sumInGreen -= stackEntry[1];
            sumInBlue -= stackEntry[2];

            if (rowIndex == 0) {
                // The row offset (row times width) is stored once for the first column and reused
                // for every other column.
                vmin[rowCounter] = Math.min(rowCounter + radiusPlusOne, heightMinusOne) * width;
            }
            currentPixel = rowIndex + vmin[rowCounter];

            stackEntry[0] = reds[currentPixel];
            stackEntry[1] = greens[currentPixel];
            stackEntry[2] = blues[currentPixel];

            sumOutRed += stackEntry[0];
            sumOutGreen += stackEntry[1];
            sumOutBlue += stackEntry[2];

            sumRed += sumOutRed;
            sumGreen += sumOutGreen;
            sumBlue += sumOutBlue;

            stackPointer = (stackPointer + 1) % windowSize;
            stackEntry = stack[stackPointer];

            sumInRed += stackEntry[0];
            sumInGreen += stackEntry[1];
            sumInBlue += stackEntry[2];

            sumOutRed -= stackEntry[0];
            sumOutGreen -= stackEntry[1];
            sumOutBlue -= stackEntry[2];

            pixelIndex += width;
        }
    }

    public static int rowOffset;

    /**
     * Fills the window for the current column from the row pass, then runs the vertical pass.
     */
    public static void initColumn(int radius) {
        sumBlue = 0;
        sumGreen = 0;
        sumRed = 0;
        sumInBlue = 0;
        sumInGreen = 0;
        sumInRed = 0;
        sumOutBlue = 0;
        sumOutGreen = 0;
        sumOutRed = 0;
        // Starts above the top row; Math.max clamps those positions to row 0.
        rowOffset = -radius * width;
        for (loopIndex = -radius; loopIndex <= radius; loopIndex++) {
            pixelIndex = Math.max(0, rowOffset) + rowIndex;

            stackEntry = stack[loopIndex + radius];
            stackEntry[0] = reds[pixelIndex];
            stackEntry[1] = greens[pixelIndex];
            stackEntry[2] = blues[pixelIndex];

            stackWeight = radiusPlusOne - Math.abs(loopIndex);
            sumRed += reds[pixelIndex] * stackWeight;
            sumGreen += greens[pixelIndex] * stackWeight;
            sumBlue += blues[pixelIndex] * stackWeight;

            if (loopIndex > 0) {
                sumOutRed += stackEntry[0];
                sumOutGreen += stackEntry[1];
                sumOutBlue += stackEntry[2];
            } else {
                sumInRed += stackEntry[0];
                sumInGreen += stackEntry[1];
                sumInBlue += stackEntry[2];
            }

            // The offset stops at the last row, so positions past it repeat the bottom row. With
            // height 2 and radius 3, positions 1, 2 and 3 all read row 1.
            if (loopIndex < heightMinusOne) {
                rowOffset += width;
            }
        }
        blurColumn(radius);
    }
}
