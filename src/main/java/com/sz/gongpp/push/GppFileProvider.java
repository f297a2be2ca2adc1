/*
 * Subclasses the androidx FileProvider without adding or overriding any behavior.
 */
package com.sz.gongpp.push;

import androidx.core.content.FileProvider;

public class GppFileProvider extends FileProvider {
}
