/*
 * Declares an empty splash view model that only extends BaseViewModel.
 */
package com.tools.edge.lighting.ledlight.ui.component.splash

import base.BaseViewModel

class SplashViewModel : BaseViewModel(){

}
