// Stand-in for the ad SDK's profile page controller (not served): the owner of one profile page.
package com.kwad.components.ct.profile.home;

public class ProfileHomeController {
}
