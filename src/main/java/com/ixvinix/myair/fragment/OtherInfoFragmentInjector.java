/*
 * Static setters that place a view-model factory and a MemberInfoRepository into
 * OtherInfoFragment's public fields. Both must be set before onCreate and onCreateView read them,
 * or those methods throw.
 */
package com.ixvinix.myair.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ixvinix.myair.service.MemberInfoRepository;

public final class OtherInfoFragmentInjector
{
    public static void injectViewModelFactory(final OtherInfoFragment otherInfoFragment, final ViewModelProvider.Factory viewModelFactory) {
        otherInfoFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectMemberInfoService(final OtherInfoFragment otherInfoFragment, final MemberInfoRepository memberInfoService) {
        otherInfoFragment.memberInfoService = memberInfoService;
    }
}
