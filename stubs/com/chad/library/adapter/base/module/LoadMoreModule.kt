// Stand-in for BaseRecyclerViewAdapterHelper 3's LoadMoreModule (not served): a marker that asks for load-more paging.
package com.chad.library.adapter.base.module

interface LoadMoreModule
