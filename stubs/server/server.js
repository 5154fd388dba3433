// Stand-in for the app's backend server (not available here): answers the app's calls from
// data.json beside it. Usage: node stubs/server/server.js PORT (listens on 127.0.0.1 only).
const http = require('http');
const data = require('./data.json');

const records = [];
const ok = (body, msg = '成功') => ({ code: '200', msg, data: body });
const fail = (code, msg) => ({ code, msg });
const user = (id) => data.users.find((u) => u.id === id);
const factory = (id) => data.factories.find((f) => f.id === id);
const ofType = (venderType) => data.factories.filter((f) => !venderType || f.venderType === venderType);

const calls = {
  loadUnloadFactoryList: (p) => ok(ofType(p.venderType).filter((f) =>
    ['isForcast', 'venderClassify'].every((key) => !p[key] || f[key] === p[key]) &&
    f.vendername.includes(p.keyWord || ''))),
  loadFactoryType: (p) => ok([...new Set(ofType(p.venderType).map((f) => f.venderClassify))]
    .map((label) => ({ label }))),
  checkVenderStatus: (p) => {
    const f = factory(p.venderId);
    if (!f) return fail('500', '厂家不存在');
    return f.status === '1' ? ok(null) : fail('500', f.vendername + '暂不接受预约');
  },
  checkVenderRealName: (p) => {
    const u = user(p.userId);
    if (!u) return fail('500', '用户不存在');
    if (!u.driverCard) return fail('201', '请先完善驾驶证信息');
    if (!u.idCard) return fail('203', '请先完善身份证信息');
    return ok(null, u.ischezhou);
  },
  getPersonalData: (p) => (user(p.userId) ? ok(user(p.userId)) : fail('500', '用户不存在')),
  oneKeyAppointment: (p) => {
    const last = (user(p.userId) || {}).lastAppointment;
    const f = last && factory(last.venderid);
    return f ? ok({ ...last, vendername: f.vendername }) : fail('500', '暂无预约记录');
  },
  operateRecord: (p) => {
    records.push(p);
    console.log('operateRecord ' + JSON.stringify(p));
    return ok(null, '记录成功');
  },
};

http.createServer((req, res) => {
  let body = '';
  req.on('data', (chunk) => { body += chunk; });
  req.on('end', () => {
    const call = calls[req.url.slice(1)];
    const answer = call ? call(Object.fromEntries(new URLSearchParams(body))) : fail('404', '没有这个接口');
    res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
    res.end(JSON.stringify(answer));
  });
}).listen(Number(process.argv[2]), '127.0.0.1', () => console.log('listening on ' + process.argv[2]));
