/*
 * Shows a PDF bundled in the app's assets, with an optional confirm button under it. newInstance
 * stores the asset name in the arguments. onCreateView inflates the binding, and setUI loads that
 * asset into the PDF view, registering this fragment as the page-change, load and page-error
 * listener. The current page is tracked, so a reload in the same instance starts from it. Load
 * completion and page errors are only logged.
 */
package com.cysario.taroko.pdfreader

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.ixletia.taroko.databinding.FragmentPdfReaderBinding
import com.shockwave.pdfium.PdfDocument

/**
 * nextStep is held only by the constructor, not the arguments, so an instance built through the
 * default no-arg constructor gets null and hides the confirm button.
 */
class PDFReaderFragment(
    private val nextStep: (() -> Unit)? = null,
) : Fragment(),
    OnPageChangeListener,
    OnLoadCompleteListener,
    OnPageErrorListener {
    private lateinit var binding: FragmentPdfReaderBinding
    private var pageNumber = 0
    private var pdfFileName = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            FragmentPdfReaderBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = viewLifecycleOwner
            }
        setUI()
        return binding.root
    }

    private fun setUI() {
        // Without a file name argument nothing is loaded and the view stays empty.
        arguments?.getString(PARAM_FILE_NAME)?.let {
            displayFromAsset(it)
        }

        binding.btnConfirm.visibility =
            if (nextStep != null) View.VISIBLE else View.GONE
        binding.btnConfirm.setOnClickListener {
            nextStep?.invoke()
        }
    }

    private fun displayFromAsset(assetFileName: String) {
        pdfFileName = assetFileName

        // defaultPage takes pageNumber, which starts at 0 and is updated by onPageChanged. Pages
        // are fit to the view width with no gap between them.
        binding.pdfView
            .fromAsset(pdfFileName)
            .defaultPage(pageNumber)
            .spacing(0)
            .pageFitPolicy(FitPolicy.WIDTH)
            .onPageChange(this@PDFReaderFragment)
            .enableAnnotationRendering(true)
            .onLoad(this)
            .onPageError(this)
            .load()
    }

    override fun onPageChanged(
        page: Int,
        pageCount: Int,
    ) {
        pageNumber = page
    }

    override fun loadComplete(nbPages: Int) {
        // documentMeta is read only once loading has finished, and its fields are logged as they
        // are.
        val meta: PdfDocument.Meta = binding.pdfView.documentMeta

        Log.e(TAG, "title = ${meta.title}")
        Log.e(TAG, "author = ${meta.author}")
        Log.e(TAG, "subject = ${meta.subject}")
        Log.e(TAG, "keywords = ${meta.keywords}")
        Log.e(TAG, "creator = ${meta.creator}")
        Log.e(TAG, "producer = ${meta.producer}")
        Log.e(TAG, "creationDate = ${meta.creationDate}")
        Log.e(TAG, "modDate = ${meta.modDate}")
        Log.e(TAG, "nbPages = $nbPages")
    }

    override fun onPageError(
        page: Int,
        t: Throwable?,
    ) {
        Log.e(TAG, "Cannot load page $page")
    }

    companion object {
        const val TAG = "PDFReaderFragment"
        const val PDF_MEMBER_TERMS = "member_terms.pdf"
        const val PDF_INTEGRATION_ANNOUNCEMENT = "Integration_announcement.pdf"
        private const val PARAM_FILE_NAME = "fileName"

        /**
         * Use this rather than the constructor, so the file name goes into the arguments bundle
         * that setUI reads.
         */
        fun newInstance(
            fileName: String,
            nextStep: (() -> Unit)? = null,
        ) = PDFReaderFragment(nextStep).apply {
            arguments = bundleOf(PARAM_FILE_NAME to fileName)
        }
    }
}
