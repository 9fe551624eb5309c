package obnodex.utils;

import javax.inject.Inject;

import obnodex.http.OkHttpHelper;

/**
 * Pages through a list request of the shop module; its HTTP helper comes from the component.
 */
public class Pager {

    /**
     * Package-private so Pager_MembersInjector can set it. It is null until a component injects
     * this Pager.
     */
    @Inject
    OkHttpHelper mHttpHelper;
}
