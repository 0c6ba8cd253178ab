// Stand-in for MuPDF's com.artifex.mupdfdemo.AsyncTask (not served): the app only declares a field of this type.
package com.artifex.mupdfdemo;

public abstract class AsyncTask<Params, Progress, Result> {
}
