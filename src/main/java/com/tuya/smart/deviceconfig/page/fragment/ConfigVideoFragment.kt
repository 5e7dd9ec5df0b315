/*
 * Fragment that inflates its layout and then, in onActivityCreated, wires a ConfigVideoPresenter
 * and ConfigVideoContainer into it, sets up the toolbar with a title, and shows errors as short
 * toasts. The presenter gets the container's content view as its action view, and the container
 * gets the presenter. bind runs before the container view is added to the layout.
 */
package com.tuya.smart.deviceconfig.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.tuya.smart.deviceconfig.page.contract.IConfigVideoView
import com.tuyasmart.stencil.base.fragment.BaseFragment

import unnamed.ConfigVideoContainer
import unnamed.ConfigVideoPresenter
import unnamed.R

/**
 * Business home page view
 *
 */
class ConfigVideoFragment : BaseFragment(), IConfigVideoView {

    companion object {
        fun newInstance(): ConfigVideoFragment {
            return ConfigVideoFragment()
        }
    }

    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the root so that setupContainer and initToolbar can reach it later; both run only
        // after this has set it.
        rootView = LayoutInflater.from(context).inflate(R.layout.config_video_fragment, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // setToolbarTitle reads toolbar, so it is called after initToolbar.
        setupContainer()
        initToolbar(rootView)
        setToolbarTitle()
        super.onActivityCreated(savedInstanceState)
    }

    private fun setupContainer() {
        val containerView = rootView!!.findViewById<LinearLayout>(R.id.ll_config_video_fragment)
        // When context is null, presenter and container are both null and no action view is set.
        val presenter = context?.let { ConfigVideoPresenter(it, this) }
        val container = context?.let { ConfigVideoContainer(it, layoutInflater, containerView) }
        val actionView = container?.contentView
        if (actionView != null && presenter != null) {
            presenter.setActionView(actionView)
        }
        container?.setPresenter(presenter)
        container?.bind()
        containerView.addView(container?.contentView)
    }
    private fun setToolbarTitle(){
        toolbar.findViewById<TextView>(R.id.toolbar_title)?.setText(R.string.ty_config_video_title)
    }

    override fun showError(errMsg: String) {
        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * target page name
     *
     * @return page name
     */
    override fun getPageName(): String {
        // Uses the runtime class's simple name, so a subclass reports its own name.
        return javaClass.simpleName
    }

}
