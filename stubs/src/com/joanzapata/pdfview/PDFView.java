/*
 * Stand-in for android-pdfview's PDFView. It renders no PDF: fromFile(...).defaultPage(...).load()
 * records the file and the page, and the view draws the file name and page number.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/**
 * PDF 显示控件（替身）
 */
public class PDFView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File mFile;
    private int mCurrentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * 已加载的文件，未加载为 null
     */
    public File getFile() {
        return mFile;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFile != null) {
            canvas.drawText(mFile.getName() + "  " + mCurrentPage, getPaddingLeft(),
                    getPaddingTop() - mPaint.ascent(), mPaint);
        }
    }

    /**
     * 加载参数
     */
    public class Configurator {

        private final File file;
        private int defaultPage = 1;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * Only records the file and page and redraws the name; the real PDFView opens and renders
         * the PDF's pages here.
         */
        public void load() {
            mFile = file;
            mCurrentPage = defaultPage;
            setContentDescription(file.getName());
            invalidate();
        }
    }
}
