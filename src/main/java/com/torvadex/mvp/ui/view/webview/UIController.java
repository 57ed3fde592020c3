package com.torvadex.mvp.ui.view.webview;

import com.just.agentweb.AgentWebUIControllerImplBase;

/**
 * The web container's dialogs: AgentWeb's own.
 */
public class UIController extends AgentWebUIControllerImplBase {
}
