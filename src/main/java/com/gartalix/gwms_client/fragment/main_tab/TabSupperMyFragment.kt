/*
 * Shows one of two child pages in fragment_container, chosen from the auth state. The page is
 * rebuilt on first visibility and on every onAuthChanged call, and each call creates a fresh
 * fragment that replaces whatever the container held.
 */
package com.gartalix.gwms_client.fragment.main_tab

import android.support.v4.app.Fragment

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.auth.NewAuthHelper
import com.gartalix.gwms_client.config.SessionState
import com.gartalix.gwms_client.fragment.BaseFragment
import com.gartalix.gwms_client.fragment.MyFragmentNew
import com.gartalix.gwms_client.fragment.VisitorMyFragmentNew

class TabSupperMyFragment : BaseFragment() {
    private var mMyFragment: Fragment? = null

    // Authenticated users get the full page, everyone else the visitor page
    private val myFragment: Fragment
        get() {
            val mNewAuthHelper = NewAuthHelper.getInstance()
            // The full page also requires SessionState not to be initialized; when it is, even an
            // authed user gets the visitor page.
            return if (mNewAuthHelper.isAuthed && !SessionState.isInitialized()) {
                MyFragmentNew()
            } else {
                VisitorMyFragmentNew()
            }
        }

    override fun getLayoutResId() = R.layout.tab_super_my_fragment_main

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        initUI()
    }

    private fun initUI() {
        mMyFragment = myFragment
        val ft = childFragmentManager.beginTransaction()
        ft.replace(R.id.fragment_container, mMyFragment!!)
        // commitAllowingStateLoss lets an auth change that arrives after state is saved go through
        // without throwing, though the replacement may then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    override fun onAuthChanged() {
        initUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
