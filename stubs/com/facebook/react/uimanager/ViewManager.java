// Stand-in for React Native's ViewManager: a bare type for ReactPackage.createViewManagers.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
