package com.p.launcher;

/** A folder on the workspace: the id of the screen it sits on. */
public class FolderInfo {
    public long screenId;
}
