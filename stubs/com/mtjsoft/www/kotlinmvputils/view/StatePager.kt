// Stand-in for kotlinmvputils' state pager (that library is not served): the app only names the type.
package com.mtjsoft.www.kotlinmvputils.view

class StatePager
